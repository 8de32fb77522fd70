/*
 * Keeps an EditText's digits grouped in fours with a space between groups while the user types,
 * deletes or pastes. InputWatcher.onTextChanged picks a branch from the edit's start, count and
 * resulting length. It rebuilds the text through formatDigits and collectFormatted, which share
 * the chars buffer, then writes the text back with setText and a cursor position. Each setText
 * re-enters onTextChanged, and the state field lets the start-0 branch tell that nested call apart
 * from a user edit.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡格式化
 * 4位显示一个空格
 */
public final class BankCardInputFormatter {
	/**
	 * Zero outside a change callback. onTextChanged sets a nonzero branch code and
	 * afterTextChanged resets it; only the comparison with zero is ever read.
	 */
	private int state = 0;
	private boolean selfUpdating = false;
	private boolean trailingSpaceDeleted = false;
	
	/**
	 * Mirror of the formatted text, one character or separator space per slot, read up to the
	 * first null. Typing at the end writes single slots here instead of reformatting everything.
	 */
	private String chars[] = new String[64];
	
	public BankCardInputFormatter(EditText editText) {
		editText.addTextChangedListener(new InputWatcher(editText));
	}
	

    /**
     * Strips every space, e.g. "1234 5678 9" becomes "123456789".
     */
    public static String getTextWithoutSpaces(EditText v) {
    	return v.getText().toString().replaceAll(" ", "");
    }
    
    /**
     * Example: "12345" fills the slots 1,2,3,4,space,5 and gives "1234 5". Exactly four digits
     * give "1234 ", with a trailing space unless the flag asks collectFormatted to drop it.
     */
    private String formatDigits(String input, boolean trailingSpaceDeleted){
    	clearBuffer();
    	input = input.replaceAll(" ", "");
    	int count = 0;
    	int j = 0;
    	for(int i = 0; i < input.length(); i ++){
    		chars[j ++] = input.charAt(i) + "";
    		count ++;
    		if(count % 4 == 0){
    			chars[j++] = " ";
    			count = 0;
    		}
    	}
    	return collectFormatted(trailingSpaceDeleted);
    }
    /**
     * Joins slots up to the first null. With the flag set and a space just before that null, the
     * space is dropped and the field is set true, so "1234 " becomes "1234". The deletion branch
     * of onTextChanged reads that field.
     */
    private String collectFormatted(boolean trailingSpaceDeleted) {
    	StringBuffer sb = new StringBuffer();
    	for(int i = 0; i < chars.length; i ++){
    		if(chars[i] != null){
    			sb.append(chars[i]);
    		}else{
    			if(trailingSpaceDeleted && chars[i-1].equals(" ")){
    				this.trailingSpaceDeleted = true;
    				sb.deleteCharAt(i-1);
    			}else{
    				this.trailingSpaceDeleted = false;
    			}
    			break;
    		}
    	}
		return sb.toString();
	}
	private void clearBuffer(){
    	for(int i = 0; i < chars.length; i ++){
    		chars[i] = null;
    	}
    }
    
    /**
     * Clamps negative positions to 0, such as start - 1 when start is 0.
     */
    private static void setSelectionSafe(EditText v, int selection) {
        if (selection < 0) {
            v.setSelection(0);
        } else {
            v.setSelection(selection);
        }
    }
    
    private final class InputWatcher implements TextWatcher{
    	private EditText editText;
    	public InputWatcher(EditText editText){
    		this.editText = editText;
    	}
    	

		@Override
		public void afterTextChanged(Editable e) {
			state = 0;
		}

		/**
		 * s 上一次输入栏的内容
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		/**
		 * s 新输入的文件
		 * start 修改开始的索引（从0开始）
		 * before 修改或删除之前被替换的文字数
		 * count 被修改或删除后添加的字数
		 * 
		 * add：				add				modify		delete			paste
		 * s					新输入的文件				新输入文件			删除后的文件		新粘贴的文件
		 * before			0				被修改的文件长度	被删除的字符数目	替换的文字数
		 * count			1				1			0				粘贴的字符数目
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			selfUpdating = true;
			// Everything was deleted: the buffer is cleared and the cursor goes to 0.
			if(count == 0 && s.toString().length() == 0){
				clearBuffer();
				setSelectionSafe(editText, 0);
				selfUpdating = false;
				return;
			}else if(count == 0){
				state = 4;
				String result = formatDigits(s.toString(), true);
				// Deleting the space of "1234 " leaves s as "1234". Formatting then sets
				// trailingSpaceDeleted, and 4 + 1 is a multiple of 5, so the digit before the
				// space is removed too and the text becomes "123".
				if(trailingSpaceDeleted && (s.toString().length() + 1) % 5 == 0){
					editText.setText(result.subSequence(0, result.length() - 1));
					setSelectionSafe(editText, result.length() - 1);
				}else if((result.length() + 1) % 5 == 0){
					editText.setText(result);
					setSelectionSafe(editText, start - 1);
				}else{
					editText.setText(result);
					setSelectionSafe(editText, start);
				}
			}
            // The edit ended on the last character, which holds for a keystroke at the end of the
            // text.
            if (s.toString().length() == start + 1) {
                state = 1;
                // Five characters with no separator, e.g. "12345", are regrouped into "1234 5"
                // with the cursor at the end.
                if(selfUpdating && s.toString().length() % 5 == 0){
                	selfUpdating = false;
                	String result = formatDigits(s.toString(), false);
                	editText.setText(result);
            		setSelectionSafe(editText, result.length());
                }else if((s.toString().length() + 1) % 5 == 0){
                	chars[start] = "" + s.charAt(start);
            		chars[start + 1] = " ";
                	String result = collectFormatted(false);
                	editText.setText(result);
            		setSelectionSafe(editText, result.length());
                }
                else{
                	chars[start] = "" + s.charAt(start);
                }
            } else if (count == 1) {
                state = 2;
				editText.setText(formatDigits(s.toString(), false));
                // An insert at a separator index (start 4, 9, 14...) moves the cursor past the new
                // space. Typing 0 at index 4 of "1234 5678" gives "1234 0567 8" with the cursor at
                // 6.
                if((start - 4) % 5 == 0){
                	setSelectionSafe(editText, start + 2);
                }else{
                	setSelectionSafe(editText, start + 1);
                }
            } else if(start == 0 && count > 1){
            	// Skipped while state is nonzero, which is the case when this watcher's own
            	// setText replaces the whole text from index 0.
            	if(state == 0){
            		state = 3;
            		String result = formatDigits(s.toString(), false);
            		editText.setText(result);
            		setSelectionSafe(editText, result.length());
            	}
            } else if(count > 1){
            	state = 3;
        		String result = formatDigits(s.toString(), false);
        		editText.setText(result);
        		setSelectionSafe(editText, result.length());
            }
		}

    }
}
