/*
 * Web page fragment whose URL comes from the live preference array and which lets links navigate
 * inside the view.
 */
package es.lorrivel.common.ligagol;

public class LiveFragment extends WebFragment {

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public String getURL() {
        return getPrefString(R.array.live);
    }

    @Override
    protected boolean allowUrlNavigation() { return true; }
}
