/*
 * Lets a subclass get a photo from the camera or the gallery and receive the resulting file path
 * through onGetImagePath. takePicture and takeAlbum first check permissions. If they are missing,
 * an explanation dialog either requests them or, after an earlier denial, offers to open the app
 * settings page. Once access is allowed, the system camera or picker is launched. onActivityResult
 * then either sends the image to ClipPictureActivity for cropping or scales it down and rewrites
 * it to headIconFile before reporting the path. The flow relies on shared state: the chosen
 * isClipPhoto flag, the headIconFile and headClipFile targets, and the directory set up in
 * onCreate.
 */
package com.zennomex.baselibrary.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zennomex.baselibrary.utils.GetImagePath;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseCommonTipDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BaseCameraActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends BaseActivity<P, V> {

    /**
     * These distinct request codes route results in onActivityResult and
     * onRequestPermissionsResult; comparing the boxed Integer with the int requestCode unboxes it,
     * so == compares values.
     */
    private static final Integer REQUEST_TAKE_PICTURE = 0x10;
    private static final Integer REQUEST_TAKE_ALBUM = 0x11;
    private static final Integer REQUEST_PERMISSION_CAMERA = 0x12;
    private static final Integer REQUEST_PERMISSION_ALBUM = 0x13;
    private final String IMAGE_TYPE = "image/*";
    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class.
     */
    protected final String TAG = getClass().getSimpleName();

    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * Holds the headIcon directory for a moment inside initHeadIconFile, then the timestamped
     * image file. It is the camera's output target and the destination for compressed images.
     */
    private File headIconFile = null;
    /**
     * Assigned in onCreate, so takePicture and takeAlbum must not run before onCreate.
     */
    private String HEAD_ICON_DIC;
    /**
     * Uses a fixed name, so each crop overwrites the previous one; its path is passed to
     * ClipPictureActivity and later reported to the subclass.
     */
    private File headClipFile = null;
    private String headFileNameStr = "headIcon.jpg";
    private String clipFileNameStr = "clipIcon.jpg";
    private String[] cameraPms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private String[] albumPms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Remembered because the crop-or-compress decision is made before the external activity
     * returns, and onActivityResult reads it afterwards.
     */
    private boolean isClipPhoto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // Every image file this class writes goes into this directory under the external cache
        // dir.
        HEAD_ICON_DIC = Utils.getExternalCacheDir() + File.separator + "headIcon";
    }

    protected void takePicture(boolean isClipPhoto) {
        this.isClipPhoto = isClipPhoto;
        if (!hasPermissions(cameraPms)) {
            new BaseCommonTipDialog.Builder().setTitleTip("相机权限使用说明：用于拍照上传头像场景；存储权限使用说明：用于获取相册照片场景")
                    .setCanceledOnTouchOutside(false).setOkText("确定").setCancelText("取消").setOnCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                    // The count is only ever written as 1 after a denied camera request, so after
                    // one denial an OK tap shows the settings alert instead of requesting again;
                    // nothing in this class resets it.
                    int CameraCancelCount = sharedPreferences.getInt("CameraCancelCount", 0);
                    if (CameraCancelCount >= 1) {
                        showCameraAlert(getApplicationContext());
                        return;
                    }
                    // On grant, onRequestPermissionsResult opens the camera; on denial, it stores
                    // the cancel count read above.
                    requestPermissions(REQUEST_PERMISSION_CAMERA, cameraPms);
                }
            }).build(BaseCameraActivity.this).show();
            return;
        }
        openCamera();
    }

    protected void takeAlbum(boolean isClipPhoto) {
        this.isClipPhoto = isClipPhoto;
        if (!hasPermissions(albumPms)) {
            new BaseCommonTipDialog.Builder().setTitleTip("存储权限使用说明：用于获取相册照片场景")
                    .setCanceledOnTouchOutside(false).setOkText("确定").setCancelText("取消").setOnCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                    // Album denials are tracked under their own key, so a denied camera request
                    // does not block the album request, and the reverse holds too.
                    int albumCancelCount = sharedPreferences.getInt("AlbumCancelCount", 0);
                    if (albumCancelCount < 1) {
                        requestPermissions(REQUEST_PERMISSION_ALBUM, albumPms);
                    } else {
                        showAlbumAlert(getApplicationContext());
                    }
                }
            }).build(BaseCameraActivity.this).show();
            return;
        }
        openAlbum();
    }

    private void openCamera() {
        // Called on every capture, so each photo gets a new timestamped file instead of
        // overwriting the last one.
        initHeadIconFile();
        // When external storage is not mounted, nothing is launched and the user gets no feedback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD内存卡是否存在并可读写.Environment.MEDIA_MOUNTED表示SD卡正常挂载并且可读写
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(headIconFile);
            } else {
                //使用provider的方式获取content:// 开头的uri
                imageUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        headIconFile);
            }
            // Lets the receiving camera app open the content URI that this app owns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With EXTRA_OUTPUT set, the camera writes the full image straight into headIconFile,
            // so the result handler reads that file rather than the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Reuses the file from an earlier call if one exists. It is still needed here, because the
        // non-crop branch compresses the picked image into headIconFile.
        if (headIconFile == null) {
            initHeadIconFile();
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(IMAGE_TYPE);
            startActivityForResult(intent, REQUEST_TAKE_ALBUM);
        }
    }

    /**
     * 创建头像文件
     */
    private void initHeadIconFile() {
        //先建立图片文件夹
        headIconFile = new File(HEAD_ICON_DIC);
        //判断你的图片文件是否存在
        if (!headIconFile.exists()) {
            //不存在创建对应目录文件
            headIconFile.mkdirs();
        }
        // Builds a name such as headImg_1700000000000.jpg from the current millisecond clock.
        headFileNameStr = "headImg_" + System.currentTimeMillis() + ".jpg";
        headIconFile = new File(HEAD_ICON_DIC, headFileNameStr);
        // The crop target keeps the fixed clipIcon.jpg name inside the same directory.
        headClipFile = new File(HEAD_ICON_DIC, clipFileNameStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照完成回调
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK) {
            if (isClipPhoto) {
                clipPhotoBySelf(headIconFile.getAbsolutePath());
            } else {
                compressImage(headIconFile.getAbsolutePath());
                onGetImagePath(headIconFile.getAbsolutePath());
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            onGetImagePath(headClipFile.getAbsolutePath());
        } else if (requestCode == REQUEST_TAKE_ALBUM && resultCode == RESULT_OK && data != null) {
            //相册选择完成回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isClipPhoto) {
                    clipPhotoBySelf(data.getDataString());
                } else {
                    compressImage(data.getDataString());
                    onGetImagePath(headIconFile.getAbsolutePath());
                }
            } else {
                //判断是 content:// 还是 file://
                Uri uri = data.getData();
                // Before N, the URI is resolved to a filesystem path; a null URI or an empty or
                // null path leaves the result ignored and onGetImagePath is not called.
                String absolutePath = uri != null ? GetImagePath.getPath(this, uri) : "";
                if (absolutePath != null && absolutePath.length() > 0) {
                    if (isClipPhoto) {
                        clipPhotoBySelf(absolutePath);
                    } else {
                        compressImage(absolutePath);
                        onGetImagePath(headIconFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param imagePath 原图路径
     */
    protected void clipPhotoBySelf(String imagePath) {
        LogUtils.e(TAG, imagePath + "=");
        // The crop screen gets the source path and the destination path, and its result comes back
        // with request code 4.
        Intent intentClip = new Intent(this, ClipPictureActivity.class);
        intentClip.putExtra("image_path_original", imagePath);
        intentClip.putExtra("image_path_after_crop", headClipFile.getAbsolutePath());
        startActivityForResult(intentClip, 4);
    }

    /**
     * 回调，返回头像图片存储的文件路径
     *
     * @param imagePath 图片路径
     */
    protected abstract void onGetImagePath(String imagePath);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, requestCode + "---" + grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // Checks the same permission array that was requested, so camera or album opens only
            // when every one of them is now held.
            if (hasPermissions(permissions)) {
                openCamera();
            } else {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Any denial, even a partial one, sets the flag that sends later OK taps to the
                // settings alert.
                edit.putInt("CameraCancelCount", 1);
                edit.commit();
            }
        } else if (requestCode == REQUEST_PERMISSION_ALBUM) {
            if (hasPermissions(permissions)) {
                openAlbum();
            } else {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("PermissionSettingLocalStorage", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("AlbumCancelCount", 1);
                edit.commit();
            }
        }
    }

    /**
     * 去应用信息页面
     *
     * @param mContext 用于启动设置页面的上下文
     */
    public static void goToSettingIntent(Context mContext) {
        Intent localIntent = new Intent();
        // NEW_TASK is required because the alerts pass the application context, which is not an
        // Activity and cannot start an activity otherwise.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Gingerbread on, the app-details settings action with a package: URI is used; older
        // releases fall back to the explicit InstalledAppDetails component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        mContext.startActivity(localIntent);
    }

    public void showCameraAlert(Context mContext) {
        new BaseCommonTipDialog.Builder().setTitleTip("请在应用管理中打开相机和存储权限")
                .setCanceledOnTouchOutside(false).setOkText("去设置").setCancelText("取消").setOnCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setOnOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToSettingIntent(mContext);
            }
        }).build(BaseCameraActivity.this).show();
    }

    public void showAlbumAlert(Context mContext) {
        new BaseCommonTipDialog.Builder().setTitleTip("请在应用管理中打开存储权限")
                .setCanceledOnTouchOutside(false).setOkText("去设置").setCancelText("取消").setOnCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setOnOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToSettingIntent(mContext);
            }
        }).build(BaseCameraActivity.this).show();
    }

    /**
     * 压缩图片：按照屏幕尺寸缩小图片大小
     */
    private Bitmap ImageSizeCompress(Uri uri) {
        Bitmap bmapRe = null;

        InputStream fis0 = null;
        InputStream fis = null;

        try {
            //根据uri拿到输入流
            fis = getContentResolver().openInputStream(uri);
            BitmapFactory.Options op = new BitmapFactory.Options();
            //不解析真实的图片，只读取图片的宽高大小
            op.inJustDecodeBounds = true;
            //解析图片相关参数
            BitmapFactory.decodeStream(fis, null, op);
            //获取屏幕分辨率大小
            DisplayMetrics dm = getResources().getDisplayMetrics();
            //图片的原始宽高
            int hIn = op.outHeight;
            int wIn = op.outWidth;
            //高宽的缩放倍数
            int hScale = (int) Math.ceil((float) hIn / dm.heightPixels);
            int wScale = (int) Math.ceil((float) wIn / dm.widthPixels);
            int iScale = Math.max(hScale, wScale);
            //按照最大的缩放倍数去缩放图片
            if (iScale > 1) {
                // 根据最大比例进行一个缩放。这里 缩放方式 是按照倍数处理的。
                op.inSampleSize = iScale;
            }
            op.inJustDecodeBounds = false;
            // A second stream is opened because the bounds pass has already consumed the first
            // one.
            fis0 = getContentResolver().openInputStream(uri);
            //根据缩放比例真实的解析出图片
            bmapRe = BitmapFactory.decodeStream(fis0, null, op);
            return bmapRe;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fis0 != null) {
                    fis0.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 压缩图片文件并存储到指定路径
     * 保存图片内存缩小的核心点是加载图片设置缩小比例参数
     *
     * @param imagePath 要压缩的图片存储地址
     */
    private void compressImage(String imagePath) {
        // Any path containing "content" is treated as a URI string; anything else is treated as a
        // file path and must exist on disk.
        if (imagePath.contains("content")) {
            bitmap = ImageSizeCompress(Uri.parse(imagePath));
        } else {
            File f = new File(imagePath);
            if (!f.exists()) {
                Toast.makeText(this, "源文件在SD卡上不存在", Toast.LENGTH_SHORT).show();
                return;
            }
            //加载要保存成的图片设置内存缩小比例参数，加载到内存中
            bitmap = compressBitmap(imagePath, headIconFile.getAbsolutePath(), 300);
        }
        if (bitmap == null) {
            Toast.makeText(this, "不是合法的图片文件，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        //若本地没有这个图片 或 图片已经被删除 会出现bitmap为null
        if (bitmap == null) {
            Toast.makeText(this, "图片不存在或已被删除", Toast.LENGTH_SHORT).show();
            return;
        }
        // 保存图片到本地
        saveBitmap(bitmap, headIconFile.getAbsolutePath());
    }

    /**
     * 根据要求的宽、高加载图片文件的大小
     */
    public Bitmap decodeSampledBitmapFromFile(String pathName,
                                              int reqWidth, int reqHeight) {
        // 第一次解析加载：只获取图片的大小信息，并不真正的加载图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, which calculateInSampSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampSize(options, reqWidth, reqHeight);//计算真实的inSampleSize
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel instead of four, halving memory at the cost of alpha
        // and colour depth.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        //第二次解析：解析到内存中
        try {
            bitmap = BitmapFactory.decodeFile(pathName, options);
            Log.i(TAG, "after decode image File:" + options.outWidth + "|" + options.outHeight);
        } catch (Exception e) {
            // Failures are only logged, and the method then returns null.
            Log.e(TAG, "decodeSampledBitmapFromFile - Exception" + e);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decodeSampledBitmapFromFile - OutOfMemoryError" + e);
        }
        return bitmap;
    }

    /**
     * 直接加载缩小后图片
     *
     * @param srcPath  要压缩的图片
     * @param destPath 保存该图片的地址
     * @param size     最终要缩小到的大小
     * @return 缩小后的图片，失败时为null
     */
    public Bitmap compressBitmap(String srcPath, String destPath, int size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();// Bitmap操作选项类
            options.inJustDecodeBounds = true;// 加载图片时,只获取图片的宽高及Config信息
            BitmapFactory.decodeFile(srcPath, options);//解析文件
            int scale = 1;// 初始缩放比率
            // Halves until the next halving would take either side below size. Example with size
            // 300 and a 4000x3000 image: scale goes 1, 2, 4, 8, then 4000/8/2=250 fails, so the
            // decode is about 500x375.
            while (options.outWidth / scale / 2 >= size && options.outHeight / scale / 2 >= size) {//非最终缩放，缩小一半
                scale *= 2;//减少一半，即scale是2的指数倍
            }
            // A fresh Options object is used so inJustDecodeBounds is false again and this decode
            // returns real pixels.
            BitmapFactory.Options options2 = new BitmapFactory.Options();//注意！重新构造
            options2.inSampleSize = scale;//设置
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options2);//在内存只读出1/scale的描述，以及宽和高
            File destFile = new File(destPath);
            // Creates the destination folder before writing the JPEG at quality 50 below.
            destFile.getParentFile().mkdirs();
            FileOutputStream outStream = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
            outStream.close();
            // The in-memory bitmap is returned as well, so the caller can check it for null and
            // save it again.
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int calculateInSampSize(BitmapFactory.Options options,
                                   int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        Log.i(TAG, "calculateInSampSize()  height : " + height + ", height : " + width);
        int inSampleSize = 1;
        //加载经过缩放的图片
        if (height > reqHeight || width > reqWidth) {
            // Each ratio is floored. Example: 3000x4000 against 1920x1080 gives floor(3000/1920)=1
            // and floor(4000/1080)=3.
            int sampSizeHeight = (Double.valueOf(Math.floor(height * 1.0f / reqHeight)).intValue());
            int sampSizeWidth = Double.valueOf(Math.floor(width * 1.0f / reqWidth)).intValue();
            // The larger ratio is kept, so neither side exceeds its requested size by more than
            // that factor; in the example the result is 3.
            inSampleSize = sampSizeHeight >= sampSizeWidth ? sampSizeHeight : sampSizeWidth;
        }
        Log.i(TAG, "calculateInSampSize()  inSampleSize : " + inSampleSize);
        return inSampleSize;
    }

    private void saveBitmap(Bitmap bitmap, String bitmapFileName) {
        if (bitmap != null) {
            // A null bitmap is skipped silently, so failed decodes never reach the file.
            saveMyBitmap(new File(bitmapFileName), bitmap);
        }
    }

    /**
     * 保存bitmap到文件
     *
     * @param destFile 目标文件
     * @param bitmap   要保存的图片
     */
    public static void saveMyBitmap(File destFile, Bitmap bitmap) {
        // Creates the parent directory and an empty file first, so the output stream can open the
        // path.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        try {
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(destFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Written as PNG whatever the file extension is.
        bitmap.compress(Bitmap.CompressFormat.PNG, 20, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
