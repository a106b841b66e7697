/*
 * Serializable message that carries one command, an optional location id, two recipient lists and
 * a list of named parameters. Callers build it with the command constructor and chained
 * addParameter calls, and readers fetch values back with getBroadcastParamByName. Every parameter
 * value must itself be serializable for the whole object to serialize.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.BroadcastDataParam.BroadcastParamName;

public class BroadcastData implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum BroadcastCommand {
		SHOW_INFO,
		SHOW_WARNING,
		SHOW_FILE,
		SEND_EMAIL,
		SEND_EMAIL_FROM_TEMPLATE,
		SHOW_EMAIL_LOG,
		SHOW_ALARM,
		LONG_OPERATION_UPDATE,
		USER_SHORTCUT_UPDATE;
	}

	private BroadcastCommand command;
	private Long nnlocationId;
	/**
	 * Lists start empty rather than null, so add calls work right after construction; the setters
	 * can still replace them with any list, null included.
	 */
	private List<String> recipients = new ArrayList<>();
	private List<String> departmentRecipients = new ArrayList<>();
	private List<BroadcastDataParam> parameters = new ArrayList<>();

	public BroadcastData() {
	}

	public BroadcastData(BroadcastCommand command) {
		this.command = command;
	}

	/**
	 * Returns this so calls chain, e.g. new BroadcastData(SHOW_INFO).addParameter(INFO, text).
	 */
	public BroadcastData addParameter(BroadcastParamName name, Object value) {
		parameters.add(new BroadcastDataParam(name, value));
		return this;
	}

	/**
	 * Linear scan comparing enum constants by identity; duplicate names are allowed, and only the
	 * first one added is returned, or null when none matches.
	 */
	public BroadcastDataParam getBroadcastParamByName(BroadcastParamName name) {
		for (BroadcastDataParam param : parameters) {
			if (param.getName() == name) {
				return param;
			}
		}
		return null;
	}

	public BroadcastCommand getCommand() {
		return command;
	}

	public void setCommand(BroadcastCommand command) {
		this.command = command;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public List<String> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<String> recipients) {
		this.recipients = recipients;
	}

	public List<String> getDepartmentRecipients() {
		return departmentRecipients;
	}

	public void setDepartmentRecipients(List<String> departmentRecipients) {
		this.departmentRecipients = departmentRecipients;
	}

	public List<BroadcastDataParam> getParameters() {
		return parameters;
	}

	public void setParameters(List<BroadcastDataParam> parameters) {
		this.parameters = parameters;
	}
}
