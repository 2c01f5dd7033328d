package com.ui.core.ui.sso

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The sign-in host the app launches (SsoLauncher.createLoginIntent): shows [UiSSOAccountFragment]
 * with the intent's extras as its arguments; the fragment finishes it with the sign-in result.
 */
class SSOAccountActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UiSSOAccountFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
