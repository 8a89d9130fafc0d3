package com.po.nimtTeamSpace.adapter;

/**
 * Type of the detail screens' adapterView fields, which nothing assigns or reads; their
 * attachment images are shown by NewAttachmentAdapter.
 */
public class ImageAdapter {
}
