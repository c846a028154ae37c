/*
 * Shows the shop name and renders the cached shop id as a 400×400 QR bitmap when the view is
 * built.
 */
package com.dorvivex.business.appfragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The shop's QR code (its shop id) under the shop's name.
 */
public class QrCodeFragment extends AbstractFragment {
    public static final String TAG = QrCodeFragment.class.getName();

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_shop_name)).setText(MapCacheUtils.instance().findShopName());
        try {
            // String.valueOf turns the cached shop id into the text that gets encoded.
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(MapCacheUtils.instance().findShopId()), BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Pixels are stored row by row: in a 400-wide matrix, x=3 and y=2 land at
                    // index 2*400+3=803. Set modules become black and all others white.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            // The stride equals the width because the pixels array has no padding between rows.
            bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
            ((ImageView) view.findViewById(R.id.img_qrcode)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure becomes an unchecked exception, so view creation fails instead
            // of showing no code.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qrcode, container, false);
    }
}
