/*
 * Response for one city record with contact details, company, city, time, and two coordinate lists
 * marking a free area and a far area. Getters expose only the two lists. toString renders the
 * record and its nested beans in brace form.
 */
package com.Renvivex.xxdj.json;

import java.util.List;

public class JsonCityRail {

    public int code;
    public DataBean data;
    public String msg;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public String name;
        public String telephone;
        public String boss;
        public String phone;
        public CompanyBean company;
        public CityBean city;
        public TimeBean time;
        /**
         * Free-area entries map the keys lng and lat, while far-area entries map longitude and
         * latitude. The two bean types are not interchangeable, even though both hold a point.
         */
        public List<FreeAreaCoordinateArrayBean> free_area_coordinate_array;
        public List<FarAreaCoordinateArrayBean> far_area_coordinate_array;

        public List<FarAreaCoordinateArrayBean> getFarAreaCoordinateArray() {
            return far_area_coordinate_array;
        }

        public List<FreeAreaCoordinateArrayBean> getFreeAreaCoordinateArray() {
            return free_area_coordinate_array;
        }

        @Override
        public String toString() {
            // Nested values go through their own toString. CompanyBean has none, so company prints
            // in Object's default class@hash form.
            return "{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", boss='" + boss + '\'' +
                    ", phone='" + phone + '\'' +
                    ", company=" + company +
                    ", city=" + city +
                    ", time=" + time +
                    ", free_area_coordinate_array=" + free_area_coordinate_array +
                    ", far_area_coordinate_array=" + far_area_coordinate_array +
                    '}';
        }

        public static class CompanyBean {

            public String company_code;
            public String name;
        }

        public static class CityBean {

            public String city_code;
            public String name;

            @Override
            public String toString() {
                return "{" +
                        "city_code='" + city_code + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        public static class TimeBean {

            public String Ymd;
            public String YmdHis;
            public String stamp;

            @Override
            public String toString() {
                return "{" +
                        "stamp='" + stamp + '\'' +
                        ", YmdHis='" + YmdHis + '\'' +
                        ", Ymd='" + Ymd + '\'' +
                        '}';
            }
        }

        public static class FreeAreaCoordinateArrayBean {

            /**
             * These are primitive doubles, so a key absent from an entry leaves the field at 0.0
             * rather than null.
             */
            public double lng;
            public double lat;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            @Override
            public String toString() {
                // The output labels lng and lat as longitude and latitude, matching the far-area
                // format. For example, lng 120.1 and lat 30.2 print {longitude=120.1,
                // latitude=30.2}.
                return "{" +
                        "longitude=" + lng +
                        ", latitude=" + lat +
                        '}';
            }
        }

        public static class FarAreaCoordinateArrayBean {

            /**
             * Field names match the JSON keys longitude and latitude, unlike lng and lat in the
             * free-area bean.
             */
            public double longitude;
            public double latitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            @Override
            public String toString() {
                return "{" +
                        "longitude=" + longitude +
                        ", latitude=" + latitude +
                        '}';
            }
        }
    }
}
