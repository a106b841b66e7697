/*
 * Contract the codebook presenter uses to build and drive its window; init must run before
 * addCodebookTable, and addCodebookTable before addButtons.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.search.LazyPresenter;

public interface CodebookManagerView<T> extends BaseView {

	void init(Class<T> targetClass, T codebookFilterData, Map<String, ListDataSource<?>> dataSourceMap, List<CodebookField> codebookFields);

	/**
	 * Returns the presenter that runs the table's searches; the caller keeps it for later
	 * refreshes.
	 */
	LazyPresenter<T> addCodebookTable(ProxyData proxyData, T codebookFilterData);

	void addButtons();

	void showResultsOnSearch();

	void clearFieldValueById(String id);

	void setInsertCodebookButtonEnabled(boolean enabled);

	void setEditCodebookButtonEnabled(boolean enabled);

	/**
	 * isInsert tells the form whether the record is new or an existing one.
	 */
	void showCodebookFormView(String caption, T codebookRecord, boolean isInsert, Map<String, ListDataSource<?>> dataSourceMap);

}
