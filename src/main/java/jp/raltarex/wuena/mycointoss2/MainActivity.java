/*
 * Sets up the main screen and stores the display density in the static ritsu, which MyCointoss2
 * reads to scale its coin images.
 */
package jp.raltarex.wuena.mycointoss2;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

//                  コイントス２プログラム
public class MainActivity extends AppCompatActivity {
    static int ritsu;
    // onCreateメソッド（初期設定部分）
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();  //画面情報クラス
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Stays 0 until onCreate runs; MyCointoss2 treats 0 as unscaled.
        ritsu = metrics.densityDpi;
    }
}
