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
    /**
     * Callbacks for the card appointment screen; each "choose" pair returns the picked position
     * together with its display text.
     */
    interface View extends BaseView<Presenter> {
        void appointmentInfoSuccess(List<AppointmentInfoDto> infos);

        void appointmentLocationSuccess(List<LocationDto> locations);

        void chooseSexSuccess(int i, String s);

        void chooseBirthdaySuccess(Date birthday);

        void chooseCitySuccess(int firstPosition, int secondPosition, String province, String city);

        void chooseArriveDateSuccess(Date arriveDate);

        /**
         * type is passed through from the presenter together with the chosen stay length.
         */
        void chooseStayDaysSuccess(int days, int type);

        void chooseTakeCardLocationSuccess(int i, String location);

        void appointmentNetCard(boolean isAppointment);

        void appointmentHistorySuccess(List<SubscribeDto> subscribeDtos);

        void appointmentHistoryFail(int code, String error);
    }

    interface Presenter extends BasePresenter<View> {
        void appointmentInfo();

        void appointmentCheck(Map<String, String> paramsMap);

        void appointmentLocation();

        void chooseSex(int i);

        void chooseBirthday(Date birthday);

        void setCityData();

        void chooseCity(int firstPosition, int secondPosition);

        void chooseArriveDate(Date startDate, Date endDate);

        void chooseStayDays(int position);

        void chooseTakeCardLocation(ArrayList<String> locations, int position);

        void appointmentCard(Map<String, Object> paramsMap);

        void appointmentUpdate(Map<String, Object> paramsMap);

        /**
         * isResubscribe distinguishes a new appointment from an update of an existing one for the
         * same cardId.
         */
        void confirmSubscribe(int cardId, boolean isResubscribe, String outlet);

        void sendHistory();

        void appointmentCancel(int cardId);

        void appointmentHistory();

        void appointmentCancelDialog(String appointmeng);
    }
}
