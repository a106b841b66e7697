/*
 * Backs a lazily loaded table whose row type is Null, driven by a questionnaire answer master
 * filter entity. The constructor stores the filter first and then initialises the view with the
 * filter's row count and the caller's column parameter map.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.utils.Null;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class QuestionnaireAnswerMasterCustomTablePresenter extends LazyPresenter<Null> {
	
	/**
	 * Filter entity from the caller; only its row count is read, so it must not be null.
	 */
	private VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData;
	
	public QuestionnaireAnswerMasterCustomTablePresenter(EventBus eventBus, EventBus viewEventBus,
			ProxyData proxy, QuestionnaireAnswerMasterCustomTableView view, 
			VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData, Map<String, TablePropertyParams> tablePropertyParamMap) {
		super(eventBus, viewEventBus, proxy, view, Null.class);
		// Must be assigned before the next line, because getNumberOrRows reads this field.
		this.questionnaireAnswerMasterFilterData = questionnaireAnswerMasterFilterData;
		// Hands the view its row type, the optional row count from the filter and the column
		// settings.
		view.initView(Null.class, null, getNumberOrRows(), null, tablePropertyParamMap);
	}
	
	/**
	 * Returns the filter's number of rows as given, or null when the filter sets none.
	 */
	private Integer getNumberOrRows() {
		return Objects.nonNull(questionnaireAnswerMasterFilterData.getNumberOfRows()) ? questionnaireAnswerMasterFilterData.getNumberOfRows() : null;
	}

	@Override
	public Long getNumberOfResults() {
		return new Long(-1);
	}

	@Override
	public List<Null> getResultList(int startPosition, int maxResult, LinkedHashMap<String, Boolean> sortCriteria) {
		return null;
	}

	public List<VQuestionnaireAnswerMaster> getAllResultList() {
		return null;
	}

}
