/*
 * Describes one cell of a multi-type grid list: itemType picks the layout through getItemType,
 * spanSize tells how many grid columns the cell covers, and the constructor used sets an advert, a
 * featured entry, or neither as the cell's content. The setters let the type, span and content be
 * changed after construction.
 */
package com.talvedor.findmacau.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talvedor.findmacau.data.remote.dto.AdvertDto;
import com.talvedor.findmacau.data.remote.dto.FeatureDto;

public class AdvertMultipleItem implements MultiItemEntity {

  /**
   * featured
   */
  public static final int FEATURE_PHOTO_ONE = 10001;
  /**
   * getItemType returns these codes unchanged, so each must differ from every other item type the
   * list registers.
   */
  public static final int FEATURE_PHOTO_TWO = 10002;
  public static final int FEATURE_PHOTO_THREE = 10003;
  public static final int FEATURE_VIDEO_ONE = 10004;

  private int itemType;
  /**
   * Not checked here against any column count; zero or a value wider than the grid is passed on as
   * is.
   */
  private int spanSize;
  private AdvertDto advertDto;
  private FeatureDto.FeatureBean featureBean;
  public AdvertMultipleItem(int itemType, int spanSize) {
    this.itemType = itemType;
    this.spanSize = spanSize;
  }

  public AdvertMultipleItem(int itemType, int spanSize, AdvertDto advertDto) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.advertDto = advertDto;
  }

  public AdvertMultipleItem(int itemType, int spanSize, FeatureDto.FeatureBean featureBean) {
    this.itemType = itemType;
    this.spanSize = spanSize;
    this.featureBean = featureBean;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public int getSpanSize() {
    return spanSize;
  }

  public void setSpanSize(int spanSize) {
    this.spanSize = spanSize;
  }

  public AdvertDto getAdvertDto() {
    return advertDto;
  }

  public void setAdvertDto(AdvertDto advertDto) {
    this.advertDto = advertDto;
  }

  public FeatureDto.FeatureBean getFeatureBean() {
    return featureBean;
  }

  public void setFeatureBean(FeatureDto.FeatureBean featureBean) {
    this.featureBean = featureBean;
  }
}
