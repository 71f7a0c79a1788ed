/*
 * Declares the view and presenter pair for booking a phone card. Each presenter choose method
 * takes a picker selection and answers through the matching choose…Success callback on the view.
 * The network calls for info, locations, booking, update, cancel and history report through the
 * remaining callbacks. Request parameters travel as maps: String-valued for the check, and
 * Object-valued for booking and update.
 */
package com.talvedor.findmacau.netcard.contract;

import com.talvedor.findmacau.base.BasePresenter;
import com.talvedor.findmacau.base.BaseView;
import com.talvedor.findmacau.data.remote.dto.AppointmentInfoDto;
import com.talvedor.findmacau.data.remote.dto.LocationDto;
import com.talvedor.findmacau.data.remote.dto.SubscribeDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 申请电话卡
 */

public interface SubscribeNetCardContract {
    interface View extends BaseView<Presenter> {
        void appointmentInfoSuccess(List<AppointmentInfoDto> infos);

        void appointmentLocationSuccess(List<LocationDto> locations);

        void chooseSexSuccess(int sex, String sexName);

        void chooseBirthdaySuccess(Date birthday);

        /**
         * Returns both picker indices together with the resolved city code and display name, so
         * the view can restore the two-level selection.
         */
        void chooseCitySuccess(int firstPosition, int secondPosition, String cityCode, String city);

        void chooseArriveDateSuccess(Date arriveDate);

        /**
         * postion is the picker index and stayDay the chosen stay length in days.
         */
        void chooseStayDaysSuccess(int postion, int stayDay);

        void chooseTakeCardLocationSuccess(int postion, String location);

        void appointmentNetCard(boolean isAppointment);

        void appointmentHistorySuccess(List<SubscribeDto> subscribeDtos);

        /**
         * This is the only callback in this view that carries an error code and message; the
         * others report success alone.
         */
        void appointmentHistoryFail(int code, String error);
    }

    interface Presenter extends BasePresenter<View> {
        void appointmentInfo();

        void appointmentCheck(Map<String, String> paramsMap);

        void appointmentLocation();

        void chooseSex(int choose_index);

        void chooseBirthday(Date birthday);

        void setCityData();

        void chooseCity(int firstPosition, int secondPosition);

        void chooseArriveDate(Date lastSendCardDate, Date arriveDate);

        void chooseStayDays(int position);

        void chooseTakeCardLocation(ArrayList<String> locations, int position);

        void appointmentCard(Map<String, Object> paramsMap);

        /**
         * Takes the same Object-valued parameter map as appointmentCard.
         */
        void appointmentUpdate(Map<String, Object> paramsMap);

        /**
         * appointmentStatus 0 confirms a first booking, which needs card_appointment_id; any other
         * status books again, and isResubscribe decides whether that asks for confirmation first.
         */
        void confirmSubscribe(int appointmentStatus, boolean isResubscribe, String card_appointment_id);

        void sendHistory();

        /**
         * The booking id is an int here, while appointmentCancelDialog and confirmSubscribe take
         * it as a String.
         */
        void appointmentCancel(int card_appointment_id);

        void appointmentHistory();

        void appointmentCancelDialog(String card_appointment_id);
    }
}
