/*
 * View contract for picking one vessel from a fixed list and closing afterwards.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselSelectionView extends BaseView{

	void init(List<Plovila> plovilaList);

	void closeView();

}
