/*
 * Lets the boat selection presenter fill the boat list, close the step and open a form for a new
 * boat.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationProcessBoatSelectionView extends BaseView {

	void init(List<Plovila> plovilaList);

	void closeView();

	void showReservationProcessBoatFormView(Plovila boat);

}
