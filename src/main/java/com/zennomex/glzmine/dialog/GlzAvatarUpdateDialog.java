/*
 * Dialog with three choices: take a picture, pick from the album, or cancel. The picture and album
 * handlers forward to an optional OnAvatarClickListener and then close through onCancel, so every
 * button ends by dismissing. newInstance passes empty arguments, and isFixedHeight returns false.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

/**
 * description：头像修改底部弹窗
 */
public class GlzAvatarUpdateDialog extends BaseDialogFragment {

    private OnAvatarClickListener onAvatarClickListener;

    public static GlzAvatarUpdateDialog newInstance() {
        Bundle bundle = new Bundle();
        GlzAvatarUpdateDialog avatarUpdateDialog = new GlzAvatarUpdateDialog();
        avatarUpdateDialog.setArguments(bundle);
        return avatarUpdateDialog;
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_avatar_update, container);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R2.id.tv_take_picture)
    void onTakePicture() {
        // With no listener set, the tap only closes the dialog.
        if (onAvatarClickListener != null)
            onAvatarClickListener.onTakePicture();
        // Reuses the cancel handler so that closing is done in one place for all three buttons.
        onCancel();
    }

    @OnClick(R2.id.tv_take_album)
    void onTakeAlbum() {
        if (onAvatarClickListener != null)
            onAvatarClickListener.onTakeAlbum();
        onCancel();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public interface OnAvatarClickListener {
        void onTakePicture();

        void onTakeAlbum();
    }
}
