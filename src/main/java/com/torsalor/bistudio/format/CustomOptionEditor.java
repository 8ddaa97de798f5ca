package com.torsalor.bistudio.format;

import com.jidesoft.validation.ValidationResult;

import fuck.OptionEditorBase;
import fuck.PreferenceBase;

public abstract class CustomOptionEditor extends OptionEditorBase{
	
	/**
	 * Static, so every editor instance shares the last result set by any of them.
	 */
	private static ValidationResult validationResult;
	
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
