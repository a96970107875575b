package com.adventnet.workengine.join;

/**
 * One entry of the per-thread join stack kept by WorkEngineUtil.
 */
public class JoinDetail {
}
