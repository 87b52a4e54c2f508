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

        String se = "";

        DisplayMetrics metrics = new DisplayMetrics();  //画面情報クラス
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        se += "densityDpi（ドット数／インチ）：" + String.valueOf(metrics.densityDpi) + "\n";

        // MyCointoss2 reads this static value in onDraw to scale the coin images. Until onCreate
        // sets it, it is 0 and the coins are drawn unscaled.
        ritsu = metrics.densityDpi;
    }
}
