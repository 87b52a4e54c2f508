/*
 * A custom view that simulates tossing two coins once per draw. Each onDraw picks a random face
 * for each coin, draws the matching image, adds one to the tally for that face pair, and redraws
 * the frequency table, trial count and ratios. All layout is placed relative to a 720 by 1200 area
 * centered in the view. Touches drive the mode: from the fifth touch the view keeps redrawing
 * itself, the sixth stops this, and the seventh clears all counts.
 */
package jp.raltarex.wuena.mycointoss2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

//                  コイントス２プログラム
public class MyCointoss2 extends View {

    // 変数宣言(Variable Declaration)
    private Bitmap bitmap1 = null;
    /**
     * bitmap1 is drawn for result 1 and bitmap2 for result 2; init decodes both once.
     */
    private Bitmap bitmap2 = null;
    /**
     * r1 and r2 keep the last faces (1 or 2) between draws; d1 to d4 tally the pairs in
     * table-column order; flag is the touch count modulo 6, and syoki counts touches toward a
     * reset.
     */
    int ct = 0, r1, r2, d1 = 0, d2 = 0, d3 = 0,
       d4 = 0, width, height,   flag = 0, syoki = 0;

    // コンストラクタ
    public MyCointoss2(Context context) {
        super(context);
        this.init(context);
    }

    public MyCointoss2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public MyCointoss2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Every constructor calls this, so the bitmaps exist before the first onDraw.
     */
    private void init(Context context) {
        Resources res = context.getResources();
        this.bitmap1  = BitmapFactory.decodeResource(res, R.drawable.coin1);
        this.bitmap2  = BitmapFactory.decodeResource(res, R.drawable.coin2);
    }

    // protected void onDrawメソッド
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);

        // 半透明の青色の長方形を描画
        Paint p0 = new Paint();  		// Paintクラスをインスタンス化
        // 色と透明度を設定する
        p0.setColor(Color.BLUE);
        p0.setAlpha(50);
        // With getWidth() 1080 the center x is 540, so the panel runs from x 200 to 880;
        // vertically it spans center-590 to center+590.
        canvas.drawRect(getWidth()/2-360+ 20, getHeight()/2-600+ 10, getWidth()/2-360+ 700, getHeight()/2-600+ 1190, p0);


        // 青枠の長方形を描画
        p0.setAlpha(10000);
        p0.setColor(Color.BLUE);
        // Each edge is drawn twice, shifted one pixel inward the second time, which gives a
        // two-pixel border.
        for (int i = 0; i < 2; i++) {
            canvas.drawLine(getWidth()/2-360+ 20+i, getHeight()/2-600+ 10+i, getWidth()/2-360+ 20+i,  getHeight()/2-600+ 1190-i, p0);
            canvas.drawLine(getWidth()/2-360+ 20+i, getHeight()/2-600+ 1190-i, getWidth()/2-360+ 700-i, getHeight()/2-600+ 1190-i, p0);
            canvas.drawLine(getWidth()/2-360+ 700-i, getHeight()/2-600+ 1190-i, getWidth()/2-360+ 700-i, getHeight()/2-600+ 10+i, p0);
            canvas.drawLine(getWidth()/2-360+ 700-i, getHeight()/2-600+ 10+i, getWidth()/2-360+ 20+i,  getHeight()/2-600+ 10+i, p0);

        }
        p0.setColor(Color.BLUE);
        p0.setTextSize(45);
        canvas.drawText("【２個のコイントス】", getWidth()/2-360+ 145-20+20, getHeight()/2-600+ 80, p0);

        p0.setColor(Color.BLACK);
        p0.setTextSize(25);
        canvas.drawText("コイン１", getWidth()/2-360+ 145+120, getHeight()/2-600+ 185+30, p0);
        canvas.drawText("コイン２", getWidth()/2-360+ 265+120, getHeight()/2-600+ 185+30, p0);

        // 画面密度に合わせてコインのサイズを変換
        float w1, h1;
        // Scales by 320/dpi, so 480 dpi gives about 0.667 and 320 dpi leaves the size unchanged; 0
        // means the density was never stored, so the scale falls back to 1.
        if (MainActivity.ritsu != 0) {
            w1 = 320.0F / MainActivity.ritsu;
            h1 = 320.0F / MainActivity.ritsu;
        } else {
            w1=1;
            h1=1;
        }
        Matrix mat = new Matrix();
        mat.postScale(w1, h1);
        // Scaled copies are built again from the unscaled originals on every draw.
        Bitmap bmp1 = Bitmap.createBitmap (bitmap1, 0,0,bitmap1.getWidth(), bitmap1.getHeight(), mat, true);
        Bitmap bmp2 = Bitmap.createBitmap (bitmap2, 0,0,bitmap2.getWidth(), bitmap2.getHeight(), mat, true);
        // コイントス
        if(bmp1 != null && bmp2 != null) {
            // A trial is counted only when both scaled images exist.
            ct++;

            // 乱数を発生させ、コイン１の表裏を決定
            r1 = (int)((Math.random()) * 2 + 1);
            if (r1 == 1)
                canvas.drawBitmap(bmp1, getWidth() / 2 - 360 + 160 - 4 + 120,
                        getHeight() / 2 - 600 + 130 - 5, p0);
            if (r1 == 2)
                canvas.drawBitmap(bmp2, getWidth() / 2 - 360 + 160 - 4 + 120,
                        getHeight() / 2 - 600 + 130 - 5, p0);
            // 乱数を発生させ、コイン２の表裏を決定
            r2 = (int)((Math.random()) * 2 + 1);
            if (r2 == 1)
                canvas.drawBitmap(bmp1, getWidth() / 2 - 360 + 280 - 4 + 120,
                        getHeight() / 2 - 600 + 130 - 5, p0);
            if (r2 == 2)
                canvas.drawBitmap(bmp2, getWidth() / 2 - 360 + 280 - 4 + 120,
                        getHeight() / 2 - 600 + 130 - 5, p0);
        }

        // 表裏の組合せ場合分け　if構文
        if (r1 == 1 && r2 == 1) ///    表・表
            d1++;
        else if (r1 == 1 && r2 == 2) ///    表・裏
            d2++;
        else if (r1 == 2 && r2 == 1) ///    裏・表
            d3++;
        else if (r1 == 2 && r2 == 2) ///    裏・裏
            d4++;

        // The pair tally above reads r1 and r2 after this draw's toss, so d1 to d4 gain at most
        // one count per draw.
        p0.setColor(Color.BLACK);
        // 黒色で度数表の罫線を描画
        canvas.drawLine(getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 240, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 280,
                getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 280, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 320,
                getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 320, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 360,
                getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 360, p0);

        // Rows lie at 240, 280, 320 and 360. Columns lie at 130, 270, 350, 430, 510 and 590,
        // giving a 140-wide label column and four 80-wide columns.
        canvas.drawLine(getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 130, getHeight() / 2 - 600 + 360, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 270, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 270, getHeight() / 2 - 600 + 360, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 350, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 350, getHeight() / 2 - 600 + 360, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 430, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 430, getHeight() / 2 - 600 + 360, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 510, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 510, getHeight() / 2 - 600 + 360, p0);
        canvas.drawLine(getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 240,
                getWidth() / 2 - 360 + 590, getHeight() / 2 - 600 + 360, p0);
        // 度数表の見出しを描画

        p0.setColor(Color.BLACK);
        p0.setTextSize(30);
        canvas.drawText("コイン１", getWidth()/2-360+ 150,  getHeight()/2-600+ 270, p0);
        canvas.drawText("コイン２", getWidth()/2-360+ 150,  getHeight()/2-600+ 310, p0);
        canvas.drawText("度　 数", getWidth()/2-360+ 150,  getHeight()/2-600+ 350, p0);
        // Column headers read top row coin 1, second row coin 2: heads-heads, heads-tails,
        // tails-heads, tails-tails, matching d1 to d4.
        canvas.drawText("表",      getWidth()/2-360+ 295,  getHeight()/2-600+ 270, p0);
        canvas.drawText("表",      getWidth()/2-360+ 295,  getHeight()/2-600+ 310, p0);
        canvas.drawText("表",      getWidth()/2-360+ 375,  getHeight()/2-600+ 270, p0);
        canvas.drawText("裏",      getWidth()/2-360+ 375,  getHeight()/2-600+ 310, p0);
        canvas.drawText("裏",      getWidth()/2-360+ 455,  getHeight()/2-600+ 270, p0);
        canvas.drawText("表",      getWidth()/2-360+ 455,  getHeight()/2-600+ 310, p0);
        canvas.drawText("裏",      getWidth()/2-360+ 535,  getHeight()/2-600+ 270, p0);
        canvas.drawText("裏",      getWidth()/2-360+ 535,  getHeight()/2-600+ 310, p0);
        // コインの度数の表示

        p0.setColor(Color.BLUE);
        p0.setTextSize(34);
        // Each count sits in the third row of its column, just right of the column line.
        canvas.drawText(d1+"", getWidth()/2-360+ 275-3, getHeight()/2-600+ 350+3,   p0);
        canvas.drawText(d2+"", getWidth()/2-360+ 355-3, getHeight()/2-600+ 350+3,   p0);
        canvas.drawText(d3+"", getWidth()/2-360+ 435-3, getHeight()/2-600+ 350+3,   p0);
        canvas.drawText(d4+"", getWidth()/2-360+ 515-3, getHeight()/2-600+ 350+3,   p0);

        // 実験回数の表示

        p0.setColor(Color.BLUE);
        p0.setTextSize(40);
        canvas.drawText("実験回数＝ " + ct, getWidth()/2-360+ 100,  getHeight()/2-600+ 340+100, p0);


        p0.setColor(Color.BLACK);
        // Multiplying by (float)1 makes the division floating-point, so d1=3 and ct=10 shows 0.3
        // instead of 0.
        canvas.drawText("［表・表］の割合＝ " + (float)1*d1 / ct, getWidth()/2-360+ 100-30,  getHeight()/2-600+ 380+300-180, p0);
        canvas.drawText("［表・裏］の割合＝ " + (float)1*d2 / ct, getWidth()/2-360+ 100-30,  getHeight()/2-600+ 410+300+15-180, p0);
        canvas.drawText("［裏・表］の割合＝ " + (float)1*d3 / ct, getWidth()/2-360+ 100-30,  getHeight()/2-600+ 440+300+30-180, p0);
        canvas.drawText("［裏・裏］の割合＝ " + (float)1*d4 / ct, getWidth()/2-360+ 100-30,  getHeight()/2-600+ 470+300+45-180, p0);

        p0.setColor(Color.BLACK);
        p0.setTextSize(30);
        canvas.drawText("■各割合がどれも 0.25 に近づく様子を観察し",   getWidth()/2-360+ 50,  getHeight()/2-600+ 850, p0);
        canvas.drawText("　てみましょう。",  getWidth()/2-360+ 50,  getHeight()/2-600+ 880, p0);
        canvas.drawText("※ 画面を５回タッチすると自動になります。",    getWidth()/2-360+ 50,  getHeight()/2-600+ 950, p0);
        canvas.drawText("※ 画面をタッチすると自動が止まります。",    getWidth()/2-360+ 50,  getHeight()/2-600+ 990, p0);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。",    getWidth()/2-360+ 50,  getHeight()/2-600+ 1030, p0);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！",    getWidth()/2-360+ 50,  getHeight()/2-600+ 1070, p0);


        p0.setColor(Color.BLUE);
        p0.setTextSize(30);
        canvas.drawText("Copyright(C) Sample Author 2021.2.13", getWidth()/2-360+ 150+10,  getHeight()/2-600+ 1130, p0);

        // Calling invalidate inside onDraw schedules the next draw, so tossing repeats until flag
        // leaves 5 or a count reaches 9998.
        if(flag >= 5 && d1 < 9998 && d2 < 9998 && d3 < 9998  && d4 < 9998)
            invalidate(); // onDraw()を呼ぶ
    }


    /**
     * Returning false declines the rest of each gesture, so only the press of a tap arrives and
     * each tap counts once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)  {
        // Touches 1 to 4 give one toss each, touch 5 sets flag to 5 and starts auto mode, and
        // touch 6 wraps flag to 0.
        flag++;
        flag = flag%6;

        // On the seventh touch syoki becomes 7, which clears the counts and both counters before
        // the redraw below, so the next draw starts again at trial 1.
        syoki++;
        if(syoki > 6) {
            ct = 0;
            d1 = 0; d2 = 0; d3 = 0;   d4 = 0;
            flag = 0;
            syoki = 0;
        }
        invalidate(); // onDraw()を呼ぶ

        //      ＜終了の処理＞
        return false;
    }


}
