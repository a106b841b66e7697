/*
 * Contract between the section search presenter and its window: init builds the filter form from
 * the filter bean. addSectionTable adds a table and returns the presenter backing it.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionSearchView extends BaseView {

	void init(Section sectionFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void clearAllFormFields();

	void showResultsOnSearch();

	SectionTablePresenter addSectionTable(ProxyData proxyData, Section sectionFilterData);

}
