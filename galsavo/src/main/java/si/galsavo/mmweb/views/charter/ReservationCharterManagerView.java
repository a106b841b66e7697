/*
 * Contract the charter manager presenter drives: building the toolbar, enabling and showing the
 * insert and edit buttons, and opening secondary windows by entity or id.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;

public interface ReservationCharterManagerView extends ReservationCharterSearchView {

	/**
	 * Must be called before any button setter, because it creates the buttons those setters act
	 * on.
	 */
	void initView();

	@Override
	void closeView();

	void setInsertReservationCharterButtonEnabled(boolean enabled);

	void setEditReservationCharterButtonEnabled(boolean enabled);

	void setInsertReservationCharterButtonVisible(boolean visible);

	void setEditReservationCharterButtonVisible(boolean visible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showReservationCharterFormView(Rezervacije reservationObject);

	void showOwnerInfoView(Long idLastnika);

	void showVesselOwnerInfoView(Long idPlovila);

	void showReservationCharterQuickOptionsView(Long idRezervacije);

}
