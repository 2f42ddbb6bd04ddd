package com.zennomex.glzbaselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    /**
     * Supported Values are from 0 < radius < 25
     **/
    private static final float BLUR_RADIUS = 2f;

    /**
     * 模糊化图片
     */
    public static Bitmap blur(Context context, Bitmap image) {
        Bitmap bitmap = Bitmap.createScaledBitmap(image, Math.round(image.getWidth()), Math.round(image.getHeight()), false);
        // The output bitmap copies the input's size and config, which the two allocations need to
        // match.
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);

        /* 单独将 RenderScript 作为参数  RenderScript 是一个用于数据并行计算的运行时  API ，也是一个与脚本语言关联的执行环境。*/
        RenderScript rs = RenderScript.create(context);
        /* 分别为输入和输出定义了一个 Allocation 对象。一个 Allocation 是保存数据的 Renderscript 对象。*/
        Allocation inputAllocation = Allocation.createFromBitmap(rs, bitmap);
        Allocation outBlurAllocation = Allocation.createFromBitmap(rs, outputBitmap);

        // 创建模糊脚本，输入分配作为源数据，输出分配保存处理后的数据。
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        /* 当进行模糊处理时，需要提供初始化的模糊半径（在实现支持的值范围内）*/
        scriptBlur.setRadius(BLUR_RADIUS);
        scriptBlur.setInput(inputAllocation);
        //  运行 Script 的特定内核将其分发到所有可用设备核心。在本例中，会一次一个像素地分发。
        scriptBlur.forEach(outBlurAllocation);
        //将分配中的数据复制回 Bitmap。调用这一步骤时，数据会保存到您提供的 Bitmap 中，而不是在调用 forEach 之后立即写入 Bitmap 。
        outBlurAllocation.copyTo(outputBitmap);
        inputAllocation.destroy();
        outBlurAllocation.destroy();
        scriptBlur.destroy();
        rs.destroy();
        return outputBitmap;


    }


}
