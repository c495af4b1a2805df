/*
 * Abstract base fragment that stores per-screen metadata (screen name, page title and two icon
 * ids) through plain setters, and logs a load event under the page title each time the fragment
 * starts.
 */
package com.belnofen.saral.fragments;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.SaralApplication;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BaseFragment extends Fragment {

    public String ScreenName;
    private String pageTitle;
    private int icon;
    private int selIcon;

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any failure here, such as a null activity or a different Application class, is
            // caught and printed, so onStart still completes.
            SaralApplication application = (SaralApplication) getActivity().getApplication();
            // The page title is null unless setPageTitle was called before the fragment started.
            application.trackEvent(getActivity(), getPageTitle(), "Fragment", "Load");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
    * Abstract Listener to pass events from Fragment to Host
    * */
    public interface OnFragmentInteractionListener {
        /**
         * The three overloads let a fragment pass a Uri, a text message or a response code to its
         * host.
         */
        void onFragmentInteraction(Uri uri);

        void onFragmentInteraction(String message);

        void onFragmentInteraction(int responseCode);
    }

    public String getScreenName() {
        return ScreenName;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSelIcon() {
        return selIcon;
    }

    public void setSelIcon(int selIcon) {
        this.selIcon = selIcon;
    }
}
