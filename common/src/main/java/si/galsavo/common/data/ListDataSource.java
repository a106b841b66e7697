/*
 * Wraps a list of beans together with the bean class that describes them.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDataSource<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> dataList;
	private Class<?> beanClass;

	@SuppressWarnings("unchecked")
	public ListDataSource(List<? extends T> dataList, Class<?> beanClass) {
		// A null list becomes a new empty list; otherwise the caller's own list is kept, not
		// copied, so later changes to it show here.
		this.dataList = dataList == null ? new ArrayList<T>() : (List<T>) dataList;
		this.beanClass = beanClass;
	}

	public List<T> getDataList() {
		return dataList;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}

	public Class<?> getBeanClass() {
		return beanClass;
	}
}
