package com.alibaba.android.dingtalkbase.video;

import java.io.Serializable;

/** The album's default video compression, handed to the album page in its arguments. */
public class DefaultVideoCompressWorker implements Serializable {
}
