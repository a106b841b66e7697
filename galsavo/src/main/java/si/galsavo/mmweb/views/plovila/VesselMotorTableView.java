/*
 * Declares the vessel motor table view as a lazy view of VPlovilaMotor rows.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselMotorTableView extends LazyView<VPlovilaMotor> {

}
