/*
 * Caches one exercise row's three text views so a recycled row skips repeated lookups by id.
 */
package com.telsario.edu.stu.adapter;

import android.widget.TextView;

/**
 * Exercise information holder
 *
 */
class ExerciseInfoHolder
{
    final ExerciseInfoAdapter owner;
    
    ExerciseInfoHolder(ExerciseInfoAdapter a_)
    {
        this.owner = a_;
    }
    
    
    TextView label;
    TextView detail;
    TextView answer;
}
