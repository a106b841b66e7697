/*
 * View contract for showing a given list of Nnprivez records.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthOccupiedView extends BaseView{
	
	void init(List<Nnprivez> occupiedBerths);
}
