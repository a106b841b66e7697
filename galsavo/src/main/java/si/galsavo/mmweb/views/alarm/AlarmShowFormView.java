/*
 * Declares the window contract that an alarm presenter drives. It fills a form from one received
 * alarm and reports warnings, errors, notifications and questions. It toggles which fields are
 * editable and which action buttons show. It also opens related views (reservations, work orders,
 * reviews, crane bookings, contracts, assistance), each fed the entity it receives. The presenter
 * calls init first, and the toggles act on what init builds.
 */
package si.galsavo.mmweb.views.alarm;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.views.base.BaseView;

public interface AlarmShowFormView extends BaseView {
	
	void init(VAlarmReceive selectedObj, Map<String, ListDataSource<?>> listDataSources);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	/**
	 * The sender id is passed through to the question dialog so the answer can be matched back to
	 * the question that asked it.
	 */
	void showQuestion(String senderId, String message);
	void closeView();
	
	/**
	 * The three field toggles change editability, while the button toggles below change visibility
	 * whatever their parameter is called.
	 */
	void setDatumKreiranjaFieldEnabled(boolean enabled);
	void setUserMessageFieldEnabled(boolean enabled);
	void setUserCommentFieldEnabled(boolean enabled);
	void setRetireButtonVisible(boolean enabled);
	void setShowDetailsButtonVisible(boolean enabled);
	void setShowVesselOwnerInfoButtonVisible(boolean enabled);
	void setConfirmButtonVisible(boolean visible);
	
	void showOwnerInfoView(Long idKupca);
	void showVesselOwnerInfoView(Long idPlovila);
	void showReservationFormView(Rezervac rezervacFilterData);
	void showWorkOrderFormView(MDeNa alarmWorkOrderFilterData);
	void showVesselReviewFormView(Pregledi preglediCallbackData);
	void showBerthReviewFormView(PreglediPrivez preglediPrivez);
	void showCraneFormView(Najave najaveFilterData);
	void showCranePlanningView(VNajave craneFilterData);
	void showContractFormView(MPogodbe contractFilterData);
	void showAssistanceFormView(Assistance assistanceFilterData);
}
