/*
 * Holds one fixture read by LigaParser: date, both teams, both scores, TV channel and state, all
 * stored as text exactly as parsed. Fields have no default, so a value the document lacked stays
 * null.
 */
package es.lorrivel.common.ligagol.xml;

public class MatchBean {

	//---------------------------------------------------------------------
	private String date;
	private String hostTeam;
	private String guestTeam;
	private String hostResult;
	private String guestResult;
	private String tv;
	private String state;

	//---------------------------------------------------------------------
	public String getDate() {
		return date;
	}

	//---------------------------------------------------------------------
	public void setDate(String aDate) {
		// Each setter replaces the value, so LigaParser's last call, which carries the element's
		// whole text, is what stays.
		this.date = aDate;
	}

	//---------------------------------------------------------------------
	public String getState() {
		return state;
	}

	//---------------------------------------------------------------------
	public void setState(String aState) {
		this.state = aState;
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
	public void setHostResult(String result) {
		this.hostResult = result;
	}

	//---------------------------------------------------------------------
	public String getGuestResult() {
		return guestResult;
	}

	//---------------------------------------------------------------------
	public void setGuestResult(String result) {
		this.guestResult = result;
	}

	//---------------------------------------------------------------------
	public String getTv() {
		return tv;
	}

	//---------------------------------------------------------------------
	public void setTv(String channel) {
		this.tv = channel;
	}

	//---------------------------------------------------------------------
	@Override
	public String toString() {
		// The guest side comes first: guest B with 1, host A with 2, date "Sun 21:00", tv "TV1"
		// and state "F" give "B 1-A 2 Sun 21:00 -TV1 F"; null fields print as "null".
		return this.guestTeam + " " + this.guestResult + "-" + this.hostTeam
				+ " " + this.hostResult + " " + this.date + " -" + this.tv
				+ " " + this.state;
	}
}
