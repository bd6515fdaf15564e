#!/usr/bin/perl
# usage: dedupe-attrs.pl resdir1 resdir2 ...   (highest priority first)
# aapt 1 rejects a second definition of an attr ("Attribute "x" already defined with incompatible
# format") where aapt2 merges them. Keep the definition from the highest-priority res dir; in lower
# ones drop top-level re-definitions and turn declare-styleable ones into plain references.
use strict; use warnings;
my %seen; local $/;
for my $dir (@ARGV) {
  my @files = sort grep { length } split /\0/, `find "$dir" -path "*/values*/*.xml" -print0`;
  my %here;
  for my $f (@files) {
    open my $h, "<", $f or next; my $s = <$h>; close $h; my $o = $s;
    my $fix = sub {
      my ($whole, $name, $instyleable) = @_;
      return $whole if $name =~ /^android:/;
      if ($seen{$name}) { return $instyleable ? qq{<attr name="$name"/>} : ""; }
      $here{$name} = 1 if $whole =~ /format=|<enum|<flag/;
      return $whole;
    };
    my $attrs = sub {
      my ($t, $in) = @_;
      $t =~ s{(<attr\b[^>]*?\bname="([^"]+)"[^>/]*>.*?</attr>)}{$fix->($1,$2,$in)}gse;
      $t =~ s{(<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>)}{ my ($w, $n) = ($1, $2); ($in && index($w, "format=") < 0) ? $w : $fix->($w, $n, $in) }gse;
      return $t;
    };
    # declare-styleable blocks first, then the rest
    my @parts = split m{(<declare-styleable\b.*?</declare-styleable>)}s, $s;
    $s = join "", map { /^<declare-styleable/ ? $attrs->($_, 1) : $attrs->($_, 0) } @parts;
    if ($s ne $o) { open my $w, ">", $f; print $w $s; close $w; }
  }
  $seen{$_} = 1 for keys %here;
}
