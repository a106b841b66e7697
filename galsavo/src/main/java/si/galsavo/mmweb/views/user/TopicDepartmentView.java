/*
 * Declares what a view for topics and departments must offer: an init that receives two filter
 * beans and a map of named list data sources, messages at several levels, and replacement of the
 * rows in two tables, one of topic-department entries and one of departments.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.VTopicDepartment;
import si.galsavo.mmweb.views.base.BaseView;

public interface TopicDepartmentView extends BaseView{

	/**
	 * Both filter beans are bound to forms, so field edits change the presenter's own objects.
	 */
	void init(VTopicDepartment topicDepartmentFilterData, Ndepartment departmentFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String error);
	
	void showWarning(String warning);
	
	void showNotification(String notification);

	/**
	 * Of the message methods, only this one also takes a sender id next to its text.
	 */
	void showQuestion(String senderId, String question);
	
	void updateTopicDepartmentTableData(List<VTopicDepartment> topicDepartmentList);

	void updateDepartmentFilteredTableData(List<Ndepartment> departmentList);
}
