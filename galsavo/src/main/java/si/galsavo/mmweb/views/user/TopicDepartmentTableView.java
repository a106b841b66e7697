/*
 * Lazy view contract for topic-department rows that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mmweb.views.search.LazyView;

public interface TopicDepartmentTableView extends LazyView<VTopicDepartment> {

}
