/*
 * Web fragment whose URL is read from the team preference array, with link navigation inside the
 * view allowed.
 */
package es.lorrivel.common.ligagol;

public class TeamFragment extends WebFragment {

    public static TeamFragment newInstance() {
        return new TeamFragment();
    }

    @Override
    public String getURL() {
        return getPrefString(R.array.team);
    }

    @Override
    protected boolean allowUrlNavigation() { return true; }
}
