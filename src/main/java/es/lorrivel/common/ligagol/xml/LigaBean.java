/*
 * Collects what LigaParser reads from one document: the standings as TeamBeans and the fixtures as
 * MatchBeans, each in document order.
 */
package es.lorrivel.common.ligagol.xml;

import java.util.ArrayList;
import java.util.List;

public class LigaBean {

	//---------------------------------------------------------------------
	private static final int NUMBER_OF_TEAMS = 20;
	private static final int NUMBER_OF_MATCHES = 10;

	//---------------------------------------------------------------------
	private List<TeamBean> table;
	private List<MatchBean> matches;

	//---------------------------------------------------------------------
	public LigaBean() {
		// 20 and 10 are only initial capacities; the lists grow past them.
		table = new ArrayList<TeamBean>(NUMBER_OF_TEAMS);
		matches = new ArrayList<MatchBean>(NUMBER_OF_MATCHES);
	}

	//---------------------------------------------------------------------
	public List<TeamBean> getTable() {
		// Returns the list itself, not a copy, so changes made by the caller show up here.
		return table;
	}

	//---------------------------------------------------------------------
	public void addTeam(TeamBean bean) {
		this.table.add(bean);
	}

	//---------------------------------------------------------------------
	public List<MatchBean> getMatches() {
		return matches;
	}

	//---------------------------------------------------------------------
	public void addMatch(MatchBean match) {
		this.matches.add(match);
	}

	//---------------------------------------------------------------------
	@Override
	public String toString() {
		// Relies on the toString of each list and of each bean in it.
		return "Matches: " + this.matches + "\nTable: " + this.table;
	}
}
