// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.pages.TUIContactFragment of Tencent's
// TUIContact (not served by any registry here). The app only names this class (for its log tag);
// its own TUIContactFragment is the contact screen.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import androidx.fragment.app.Fragment;

public class TUIContactFragment extends Fragment {
}
