/*
 * Operations CodebookFormPresenter calls on its window: build the form for a record once, show
 * warnings or notices, and close.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.views.base.BaseView;

public interface CodebookFormView<T> extends BaseView {

	public void init(Class<T> targetClass, T codebookRecord, boolean isInsert, List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String warning);

	public void showNotification(String notification);

	public void closeView();

}
