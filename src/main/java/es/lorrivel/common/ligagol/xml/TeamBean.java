/*
 * Holds one team's standings row as strings (name, rank, points, played, won, drawn, lost, goals
 * scored and conceded), set and read through plain accessors with no parsing or checks.
 */
package es.lorrivel.common.ligagol.xml;

public class TeamBean {

	private String name;
	private String rank;
	private String points;
	private String played;
	private String won;
	private String lost;
	private String drawn;
	private String goalScored;
	private String goalConceded;

	public String getName() {
		return name;
	}

	public void setName(final String team) {
		name = team;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(final String pos) {
		rank = pos;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(final String pts) {
		points = pts;
	}

	public String getPlayed() {
		return played;
	}

	public void setPlayed(final String matches) {
		played = matches;
	}

	public String getWon() {
		return won;
	}

	public void setWon(final String matches) {
		won = matches;
	}

	public String getLost() {
		return lost;
	}

	public void setLost(final String matches) {
		lost = matches;
	}

	public String getDrawn() {
		return drawn;
	}

	public void setDrawn(final String matches) {
		drawn = matches;
	}

	public String getGoalScored() {
		return goalScored;
	}

	public void setGoalScored(final String goal) {
		goalScored = goal;
	}

	public String getGoalConceded() {
		return goalConceded;
	}

	public void setGoalConceded(final String goal) {
		goalConceded = goal;
	}

	@Override
	public String toString() {
		// Joins the fields with spaces after "rank. name", with drawn before lost; unset fields
		// print as null, so rank 1, name Alpha and points 30 with the rest unset give "1. Alpha 30
		// null null null null null null".
		return rank + ". " + name + " " + points + " " + played + " " + won + " "
				+ drawn + " " + lost + " " + goalScored + " " + goalConceded;
	}

}
