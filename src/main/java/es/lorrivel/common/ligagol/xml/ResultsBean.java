/*
 * Holds two lists of EventBean, previous and next, each starting empty and replaced through its
 * setter; the getters return the held list itself, so callers can change it.
 */
package es.lorrivel.common.ligagol.xml;

import java.util.ArrayList;
import java.util.List;

public class ResultsBean {
	private List<EventBean> previous = new ArrayList<EventBean>();
	private List<EventBean> next = new ArrayList<EventBean>();

	public List<EventBean> getPrevious() {
		return previous;
	}

	public void setPrevious(final List<EventBean> previousEvents) {
		previous = previousEvents;
	}

	public List<EventBean> getNext() {
		return next;
	}

	public void setNext(final List<EventBean> nextEvents) {
		next = nextEvents;
	}

}
