/*
 * Holds one match result for ResultsArrayAdapter: date, teams, scores, competition, season, phase,
 * group and jornada, all as strings. Fields start as the empty string, and scores as "-" so a
 * match without a score shows a dash. The setters store what they get, except setPhase, which
 * filters.
 */
package es.lorrivel.common.ligagol.xml;

public class EventBean {

	//---------------------------------------------------------------------
	private static final int SHORT_WORD = 3;
	
	//---------------------------------------------------------------------
	private String date = "";
	private String hostTeam = "";
	private String guestTeam = "";
	/**
	 * "-" shows in place of a score until setHostResult or setGuestResult runs.
	 */
	private String hostResult = "-";
	private String guestResult = "-";
	private String competition = "";
	private String season = "";
	private String phase = "";
	private String group = "";
	private String jornada = "";

	//---------------------------------------------------------------------
	public String getDate() {
		return date;
	}

	//---------------------------------------------------------------------
	public void setDate(String date) {
		// Unlike setPhase, these setters also accept null, which the getters then return.
		this.date = date;
	}

	//---------------------------------------------------------------------
	public String getHostTeam() {
		return hostTeam;
	}

	//---------------------------------------------------------------------
	public void setHostTeam(String team) {
		this.hostTeam = team;
	}

	//---------------------------------------------------------------------
	public String getGuestTeam() {
		return guestTeam;
	}

	//---------------------------------------------------------------------
	public void setGuestTeam(String team) {
		this.guestTeam = team;
	}

	//---------------------------------------------------------------------
	public String getHostResult() {
		return hostResult;
	}

	//---------------------------------------------------------------------
	public void setHostResult(String res) {
		this.hostResult = res;
	}

	//---------------------------------------------------------------------
	public String getGuestResult() {
		return guestResult;
	}

	//---------------------------------------------------------------------
	public void setGuestResult(String res) {
		this.guestResult = res;
	}

	//---------------------------------------------------------------------
	public String getCompetition() {
		return competition;
	}

	//---------------------------------------------------------------------
	public void setCompetition(String competition) {
		this.competition = competition;
	}

	//---------------------------------------------------------------------
	public String getSeason() {
		return season;
	}

	//---------------------------------------------------------------------
	public void setSeason(String season) {
		this.season = season;
	}

	//---------------------------------------------------------------------
	public String getPhase() {
		return phase;
	}

	//---------------------------------------------------------------------
	public void setPhase(String f) {
		// Only a non-null phase other than "Unica" and longer than three characters is stored:
		// "Final" is kept, while "1/8" or null leave the previous value, "" unless set before.
		if (f != null && !f.equals("Unica") && (f.length() > SHORT_WORD)) {
			this.phase = f;
		}
	}

	//---------------------------------------------------------------------
	public String getGroup() {
		return group;
	}

	//---------------------------------------------------------------------
	public void setGroup(String g) {
		this.group = g;
	}

	//---------------------------------------------------------------------
	public String getJornada() {
		return jornada;
	}

	//---------------------------------------------------------------------
	public void setJornada(String j) {
		this.jornada = j;
	}
}
