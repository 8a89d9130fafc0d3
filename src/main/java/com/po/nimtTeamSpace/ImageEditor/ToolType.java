/*
 * Names the fixed set of tool kinds an image editor can switch between.
 */
package com.po.nimtTeamSpace.ImageEditor;

/**
 * represent different tools
 */
public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
