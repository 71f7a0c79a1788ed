/*
 * Serializable holder for two lists of HotelCityDto regions, one named inland_regions and one
 * named macauhk_regions; either list is null until its setter is called.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;
import java.util.List;

public class HotelCityListDto implements Serializable {

   private List<HotelCityDto> inland_regions;
   private List<HotelCityDto> macauhk_regions;

   public List<HotelCityDto> getInland_regions() {
      return inland_regions;
   }

   public void setInland_regions(List<HotelCityDto> inland_regions) {
      this.inland_regions = inland_regions;
   }

   public List<HotelCityDto> getMacauhk_regions() {
      return macauhk_regions;
   }

   public void setMacauhk_regions(List<HotelCityDto> macauhk_regions) {
      this.macauhk_regions = macauhk_regions;
   }

}
