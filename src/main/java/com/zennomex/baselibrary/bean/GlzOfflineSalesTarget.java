package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;

/** Offline sales targets by level, in units of ten thousand. */
public class GlzOfflineSalesTarget extends Response implements Serializable {

    private double levelOne;
    private double levelTwo;
    private double levelThree;

    public double getLevelOne() {
        return levelOne;
    }

    public double getLevelTwo() {
        return levelTwo;
    }

    public double getLevelThree() {
        return levelThree;
    }
}
