package com.torsalor.bistudio.format;

import com.jidesoft.validation.ValidationResult;

import fuck.OptionEditorBase;
import fuck.PreferenceBase;

public abstract class CustomOptionEditor extends OptionEditorBase{
	
	/**
	 * Per instance, so every editor keeps the last result set on it.
	 */
	private ValidationResult validationResult;
	
	public CustomOptionEditor(PreferenceBase base){
		super(base);
	}
	
	public final ValidationResult getValidationResult(){
		return validationResult;
	}
	
	public final void setValidationResult(ValidationResult result){
		validationResult = result;
	}

}
