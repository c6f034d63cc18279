// Stand-in for the QMUI arch module's activity base (BaseActivity's base).
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class b extends AppCompatActivity {
}
