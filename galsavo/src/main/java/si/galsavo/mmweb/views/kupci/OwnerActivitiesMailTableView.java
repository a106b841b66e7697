/*
 * Lazy-view contract typed to VActivitiesMail rows, with nothing added.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerActivitiesMailTableView extends LazyView<VActivitiesMail>{

}
