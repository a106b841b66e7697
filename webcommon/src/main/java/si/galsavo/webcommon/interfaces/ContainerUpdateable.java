/*
 * Contract to refill a container from a list and preselect one item.
 */
package si.galsavo.webcommon.interfaces;

import java.util.List;

public interface ContainerUpdateable {

	<T> void updateContainer(List<T> dataList, T defaultSelectedItem);
}
