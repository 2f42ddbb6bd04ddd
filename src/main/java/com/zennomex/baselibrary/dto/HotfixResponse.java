package com.zennomex.baselibrary.dto;

import com.zennomex.baselibrary.dto.Response;

/** Answer of the hotfix survey. */
public class HotfixResponse extends Response {

}
