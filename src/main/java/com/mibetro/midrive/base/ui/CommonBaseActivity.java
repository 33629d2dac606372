/*
 * Hosts a single fragment chosen by the launching intent, placing it in base_content and taking
 * the window title from it. A path extra takes precedence over a class-name extra, and the data
 * bundle extra is handed to the fragment on both routes.
 */
package com.mibetro.midrive.base.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.mibetro.midrive.base.R;

/**
 * 公用完整的activity
 */
public class CommonBaseActivity extends BaseProjectActivity {

    private String fragmentPath;
    private String fragmentClassName;

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            String frgClass = getIntent().getStringExtra("fragment_param_class");
            String frgPath = getIntent().getStringExtra("fragment_param_path");
            Bundle bundle = getIntent().getBundleExtra("fragment_param_data");
            BaseProjectFragment frg = null;

            if (!TextUtils.isEmpty(frgPath)) {
                // The path route hands lookup, placement and the bundle to loadFragmentByPath.
                frg = (BaseProjectFragment) (frg = loadFragmentByPath(R.id.base_content, frgPath, bundle));
            } else if (!TextUtils.isEmpty(frgClass)) {
                try {
                    // The class is created reflectively through its no-argument constructor. If
                    // reflection fails, the error is logged and frg stays null, so no title is
                    // set.
                    frg = (BaseProjectFragment) Class.forName(frgClass).newInstance();
                    frg.setArguments(bundle);
                    // The new fragment is loaded only when findFragment finds none of that class.
                    if (findFragment(frg.getClass()) == null) {
                        loadRootFragment(R.id.base_content, frg);
                    }
                } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            if (null != frg) {
                fragmentPath = frgPath;
                fragmentClassName = frg.getClass().getName();
                // Falls back to the path string when the fragment gives no title. On the
                // class-name route, the path is null or empty.
                if (TextUtils.isEmpty(frg.getPageTitle())) {
                    setTitle(fragmentPath);
                } else {
                    setTitle(frg.getPageTitle());
                }
            }
        }
    }

}
