/*
 * Stand-in for the crop screen of the simple-crop-image library, which no registry serves. It is
 * written from its one caller (UploadImageActivity): it shows the image at the extra "image-path",
 * lets the user drag a rectangle over it, and on "Crop" writes that part of the image (the whole
 * image if nothing was dragged), centre-cropped to the ratio aspectX:aspectY when both are above 0,
 * back to the same file as JPEG and finishes with RESULT_OK. "Cancel" finishes with RESULT_CANCELED,
 * and so does a file that can't be read.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	private String mImagePath;
	private Bitmap mBitmap;
	private ImageView mImageView;
	/** The dragged rectangle in view coordinates; empty until the user drags. */
	private final RectF mSelection = new RectF();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImagePath = getIntent().getStringExtra(IMAGE_PATH);
		mBitmap = mImagePath == null ? null : BitmapFactory.decodeFile(mImagePath);
		if (mBitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		mImageView = new ImageView(this) {
			private final Paint paint = new Paint();

			@Override
			protected void onDraw(Canvas canvas) {
				super.onDraw(canvas);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(Color.YELLOW);
				canvas.drawRect(mSelection, paint);
			}
		};
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImageView.setImageBitmap(mBitmap);
		mImageView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mSelection.set(event.getX(), event.getY(), event.getX(), event.getY());
				} else {
					mSelection.right = event.getX();
					mSelection.bottom = event.getY();
				}
				v.invalidate();
				return true;
			}
		});

		Button crop = new Button(this);
		crop.setText("Crop");
		crop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				saveCropped();
			}
		});
		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		root.addView(mImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/** The part of the bitmap to keep: the dragged rectangle, or the whole image, fitted to the aspect ratio. */
	private Rect getCropRect() {
		Rect crop = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		RectF selection = new RectF(mSelection);
		selection.sort();
		if (selection.width() > 1 && selection.height() > 1) {
			Matrix toBitmap = new Matrix();
			mImageView.getImageMatrix().invert(toBitmap);
			toBitmap.preTranslate(-mImageView.getPaddingLeft(), -mImageView.getPaddingTop());
			toBitmap.mapRect(selection);
			Rect picked = new Rect();
			selection.round(picked);
			if (picked.intersect(crop) && picked.width() > 0 && picked.height() > 0) {
				crop = picked;
			}
		}
		int aspectX = getIntent().getIntExtra(ASPECT_X, 0);
		int aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
		if (aspectX > 0 && aspectY > 0) {
			int width = crop.width();
			int height = crop.height();
			if ((long) width * aspectY > (long) height * aspectX) {
				width = Math.max(1, height * aspectX / aspectY);
			} else {
				height = Math.max(1, width * aspectY / aspectX);
			}
			int left = crop.left + (crop.width() - width) / 2;
			int top = crop.top + (crop.height() - height) / 2;
			crop.set(left, top, left + width, top + height);
		}
		return crop;
	}

	private void saveCropped() {
		Rect crop = getCropRect();
		Bitmap cropped = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
		try {
			FileOutputStream out = new FileOutputStream(mImagePath);
			try {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, mImagePath));
		finish();
	}
}
