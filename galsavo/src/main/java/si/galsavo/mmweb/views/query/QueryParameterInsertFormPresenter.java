/*
 * Asks the user for the value of a query's parameter and returns it as typed data. Construction
 * loads the query's active parameters and, when any exist, uses only the first. It titles and
 * fills the view, then schedules a delayed event that focuses the text field. Confirm rejects
 * blank input with a warning naming the parameter; otherwise it closes the window and posts the
 * parsed value on the global bus.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.enums.NndatatypeType;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;

public class QueryParameterInsertFormPresenter extends BasePresenter {

	private QueryParameterInsertFormView view;
	private TextInputData textInputData;
	private QueryParameter queryParameter;

	public QueryParameterInsertFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QueryParameterInsertFormView view, Long idQuery) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.textInputData = new TextInputData();
		init(idQuery);
	}

	private void init(Long idQuery) {
		List<QueryParameter> queryParameters = getEjbProxy().getQueryParameter().getActiveQueryParametersByIdQuery(idQuery);
		// With no active parameters the view is never initialised and queryParameter stays null.
		if (Utils.isNullOrEmpty(queryParameters)) {
			return;
		}
		queryParameter = queryParameters.get(0);
		view.setViewCaption(getProxy().getTranslation("PARAMETER_NS"));
		view.init(textInputData, queryParameter.getName());
		// Focus is requested 100 ms later through the presenter bus rather than directly.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusTextField();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (StringUtils.isBlank(textInputData.getShortText())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", queryParameter.getName()));
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new QueryEvents.QueryParameterInsertedEvent(getQueryParameterData()));
	}

	private QueryParameterData getQueryParameterData() {
		QueryParameterData paramData = new QueryParameterData(queryParameter.getName());
		paramData.setValue(getValueFromInsertedText());
		return paramData;
	}

	private Object getValueFromInsertedText() {
		// Number types parse to Long and all others stay String. Two or more comma-separated
		// entries give a list and one gives a single value. So "4, 7" for a number type becomes a
		// list of 4 and 7, while "abc" for another type stays "abc".
		NndatatypeType dataType = NndatatypeType.fromString(queryParameter.getType());
		List<String> stringParameters = StringUtils.getListWithTrimmedStringsFromCSVString(textInputData.getShortText());
		if (dataType.isNumber()) {
			return stringParameters.size() > 1 ? StringUtils.getLongListFromStringList(stringParameters) : 
				StringUtils.getLongFromStr(stringParameters.get(0));
		} else {
			return stringParameters.size() > 1 ? stringParameters : stringParameters.get(0);
		}
	}

}
