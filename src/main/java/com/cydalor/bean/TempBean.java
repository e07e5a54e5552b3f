/*
 * Gson target for a temperature forecast: a "list" array whose entries each hold a "dt" value and
 * a "temp" object, from which only the "day" reading is kept. The nested inner classes mirror that
 * JSON nesting, and the date and the temperature both stay strings.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TempBean implements Serializable {
    @SerializedName("list")
    List<TempContainer> tempBeans;

    public List<TempContainer> getTempBeans() {
        return tempBeans;
    }

    public void setTempBeans(List<TempContainer> tempBeans) {
        this.tempBeans = tempBeans;
    }

    public class TempContainer implements Serializable {
        /**
         * Stored as a string even when the JSON sends a number, since Gson's string adapter
         * accepts numbers.
         */
        @SerializedName("dt")
        String date;
        @SerializedName("temp")
        TempDetailBean tempDetailBean;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public TempDetailBean getTempDetailBean() {
            return tempDetailBean;
        }

        public void setTempDetailBean(TempDetailBean tempDetailBean) {
            this.tempDetailBean = tempDetailBean;
        }

        public class TempDetailBean implements Serializable {
            /**
             * Only the "day" key is mapped; other keys inside "temp" are ignored.
             */
            @SerializedName("day")
            String temp;

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }
        }
    }
}
