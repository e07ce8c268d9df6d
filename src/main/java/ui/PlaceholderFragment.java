/*
 * Fragment with a mutable progress dialog field, null until assigned.
 */
package ui;

import android.app.Fragment;
import android.app.ProgressDialog;

public class PlaceholderFragment extends Fragment {
    public ProgressDialog progressDialog;
}
